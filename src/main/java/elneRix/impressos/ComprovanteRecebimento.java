package elneRix.impressos;

import elneRix.modelo.Cliente;
import elneRix.modelo.ContaReceber;
import elneRix.modelo.Estabelecimento;
import elneRix.uteis.ConfigSistema;
import elneRix.uteis.Gerente;

import java.sql.ResultSet;

import limasoftware.conversao.ConverteDatas;
import limasoftware.conversao.ConverteNumeros;
import limasoftware.conversao.ConverteValores;

public class ComprovanteRecebimento extends Thread
{
	/**
	 * Receipt code as text. It is later parsed with Long.parseLong after trim(), so it must hold a
	 * whole number, with surrounding blanks allowed.
	 */
	String idRecebimento = "";
	
	public ComprovanteRecebimento(String idRecebimento)
	{
		this.idRecebimento = idRecebimento;
	}
	
	@Override
	public void run()
	{
		try
		{		
			ContaReceber c = new ContaReceber();
			// The ResultSet must be scrollable, because last() and beforeFirst() below fail on a
			// forward-only set.
			ResultSet rs = c.mostrarContasRecebidas(idRecebimento);
			// Moving to the last row gives the row count. The rows are then rewound so the loop
			// starts from before the first row.
			rs.last();			
			int qtdeRegistros = rs.getRow();			
			rs.beforeFirst();
			float total = 0;
			Integer idCliente = null;			
			// Form height is the account count plus 16 fixed lines plus the blank lines configured
			// for the end of a receipt. With 3 accounts and 5 extra lines that is 24.
			FormularioImpressoraMatricial form = new FormularioImpressoraMatricial(ConfigSistema.getPortaImpressoraMatricial(),4,10,qtdeRegistros+16+ConfigSistema.getQtdeLinhasFinalComprovanteVenda());
			Estabelecimento e = new Estabelecimento().localizarEstabelecimento();
			
			CampoDoFormulario nomeEmpresa = new CampoDoFormulario();
			nomeEmpresa.setLinha(2); 
			nomeEmpresa.setTamanho(9D);
			nomeEmpresa.setTexto(e.getFantasia());
			form.addCentralizado(nomeEmpresa);
			
			CampoDoFormulario enderecoEmpresa = new CampoDoFormulario(); 
			enderecoEmpresa.setLinha(3); 
			enderecoEmpresa.setTamanho(9D);
			enderecoEmpresa.setTexto(e.getEndereco()); 
			form.addCentralizado(enderecoEmpresa);
			
			CampoDoFormulario foneEmpresa = new CampoDoFormulario(); 
			foneEmpresa.setLinha(4); 
			foneEmpresa.setTamanho(9D);
			foneEmpresa.setTexto(e.getFone()); 
			form.addCentralizado(foneEmpresa);
			
			// One separator field serves every dashed line. Before each add its line is moved, to
			// 5, 7, 9, 11 and to just after the account rows.
			CampoDoFormulario linhaSeparacao = new CampoDoFormulario(); 
			linhaSeparacao.setColuna(1); 
			linhaSeparacao.setTexto("-------------------------------------");
			linhaSeparacao.setTamanho(9D);
			linhaSeparacao.setLinha(5);
			form.add(linhaSeparacao);
			
			CampoDoFormulario titulo = new CampoDoFormulario(); 
			titulo.setLinha(6); 
			titulo.setTamanho(9D);
			titulo.setTexto("COMPROVANTE DE PAGAMENTO"); 
			form.addCentralizado(titulo);
			
			linhaSeparacao.setLinha(7);
			form.add(linhaSeparacao);
			
			CampoDoFormulario emissao = new CampoDoFormulario(); 
			emissao.setLinha(10); 
			emissao.setColuna(1D); 
			emissao.setTamanho(2.8D); 
			emissao.setTexto("EMISSAO"); 
			form.add(emissao);
			
			CampoDoFormulario vencto = new CampoDoFormulario(); 
			vencto.setLinha(10); 
			vencto.setColuna(4D); 
			vencto.setTamanho(3.7D); 
			vencto.setTexto("VENCIMENTO"); 
			form.add(vencto);
			
			CampoDoFormulario valor = new CampoDoFormulario(); 
			valor.setLinha(10); 
			valor.setColuna(7.5D); 
			valor.setTamanho(2.8D); 
			valor.setTexto("VALOR"); 
			form.add(valor);			
			
			linhaSeparacao.setLinha(11);
			form.add(linhaSeparacao);
						
			while (rs.next())
			{
				CampoDoFormulario emissaoConta = new CampoDoFormulario(); 
				emissaoConta.setColuna(1D); 
				emissaoConta.setLinha(rs.getRow()+11); 
				emissaoConta.setTamanho(3.7D);
				emissaoConta.setTexto(ConverteDatas.changeDateDbUser(rs.getString("demissao"))); 
												
				CampoDoFormulario venctoConta = new CampoDoFormulario(); 
				venctoConta.setColuna(4D); 
				venctoConta.setLinha(rs.getRow()+11); 
				venctoConta.setTamanho(3.7D); 
				venctoConta.setTexto(ConverteDatas.changeDateDbUser(rs.getString("dvencimento"))); 
							
				CampoDoFormulario valorConta = new CampoDoFormulario(); 
				valorConta.setColuna(7.5D);
				valorConta.setLinha(rs.getRow()+11); 
				valorConta.setTamanho(2D); 
				valorConta.setTexto(ConverteNumeros.changeNumberDbUser(rs.getString("nvalor_baixado")));		
			
				form.add(emissaoConta);
				form.add(venctoConta);
				form.add(valorConta);
				
				// The total sums nvalor_baixado in float; for example 10.50 and 5.25 give 15.75.
				// It is shown later as VALOR TOTAL.
				total = total + rs.getFloat("nvalor_baixado");
				
				// Each row overwrites the client, so the name printed is that of the last row
				// read. With no rows it stays null.
				idCliente = rs.getInt("ncliente");
			}
			rs.close();
			
			CampoDoFormulario cliente = new CampoDoFormulario();
			cliente.setLinha(8);
			cliente.setColuna(1D);
			cliente.setTamanho(9D);
			cliente.setTexto("CLIENTE: "+new Cliente().localizarCliente(idCliente).getFantasia());
			form.add(cliente);
			
			linhaSeparacao.setLinha(9);
			form.add(linhaSeparacao);
			
			linhaSeparacao.setLinha(qtdeRegistros+11+1);
			form.add(linhaSeparacao);
			
			// The code is parsed as a number before it is joined into the SQL, so a non-numeric
			// code throws here and nothing is printed.
			rs = Gerente.selecionaSQL("select nvalor, thora,ddata,nvalor_recebido from recebimento where ncodigo = "+Long.parseLong(idRecebimento.trim()));
			rs.next();
			
			CampoDoFormulario data = new CampoDoFormulario(); 
			data.setColuna(3D);
			data.setTamanho(10D); 
			data.setLinha(qtdeRegistros+11+2); 
			data.setTexto("PAGAMENTO EM  : "+ConverteDatas.changeDateDbUser(rs.getString("ddata")));
			form.add(data);
			
			CampoDoFormulario hora = new CampoDoFormulario(); 
			hora.setColuna(3D);
			hora.setLinha(qtdeRegistros+11+3); 
			hora.setTamanho(7D); 
			hora.setTexto("Horario       : "+rs.getString("thora")); 
			form.add(hora);
			
			CampoDoFormulario valorTotal = new CampoDoFormulario(); 
			valorTotal.setColuna(3D);
			valorTotal.setLinha(qtdeRegistros+11+4); 
			valorTotal.setTamanho(7D); 
			valorTotal.setTexto("VALOR TOTAL   : "+ConverteValores.changeValDbUser(total)); 
			form.add(valorTotal);
			
			CampoDoFormulario valorRecebido = new CampoDoFormulario(); 
			valorRecebido.setColuna(3D);
			valorRecebido.setLinha(qtdeRegistros+11+5); 
			valorRecebido.setTamanho(7D); 
			valorRecebido.setTexto("VALOR RECEBIDO: "+ConverteValores.changeValDbUser(rs.getString("nvalor_recebido"))); 
			form.add(valorRecebido);
			
			// Change is the received amount minus nvalor of the receipt row, not the row total
			// computed above. For example, 50.00 received on 42.30 gives about 7.70, as a float.
			float troco = Float.parseFloat(rs.getString("nvalor_recebido"))-Float.parseFloat(rs.getString("nvalor"));
			
			CampoDoFormulario valorTroco = new CampoDoFormulario(); 
			valorTroco.setColuna(3D);
			valorTroco.setLinha(qtdeRegistros+11+6); 
			valorTroco.setTamanho(7D); 
			valorTroco.setTexto("TROCO         : "+ConverteValores.changeValDbUser(troco)); 
			form.add(valorTroco);
			
			// Only here is the built form sent to the printer.
			form.imprimir();
			rs.close();
		}
		catch (Exception exe)
		{
			exe.printStackTrace();
		}
	}

}
